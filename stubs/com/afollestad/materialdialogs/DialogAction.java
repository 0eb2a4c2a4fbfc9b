// Stand-in for the material-dialogs library's dialog buttons.
package com.afollestad.materialdialogs;

public enum DialogAction {
    /**
     * The library also has NEUTRAL and NEGATIVE.
     */
    POSITIVE
}
