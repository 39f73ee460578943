package com.dalberen.fiction.app_dranonex;

import f.e.a.o.a;

/**
 * Adds nothing to a; all behaviour is inherited unchanged.
 */
public class MyAppGlideModule extends a {
}
