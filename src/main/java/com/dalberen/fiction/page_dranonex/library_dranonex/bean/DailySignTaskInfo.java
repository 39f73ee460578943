/*
 * Daily sign-in state that LibraryPresenter reads from a response; its signedToday flag helps
 * decide whether the sign-in dialog shows.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex.bean;

import java.util.ArrayList;

public class DailySignTaskInfo {
    public int continuousSignIn;
    public boolean signedToday;
    public ArrayList<DailySignItem> items;
}
