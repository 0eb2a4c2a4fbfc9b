// Stand-in for the support library's action bar wrapper (an outside library under a short name).
package c.b.c;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void n(boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void p(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    public void o(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void f() {
        actionBar.hide();
    }
}
