package com.dalberen.fiction.page_dranonex.book_dranonex.bean;

/**
 * Reply of the book-products request; the app reads nothing from it.
 */
public class BookProductBean {
}
