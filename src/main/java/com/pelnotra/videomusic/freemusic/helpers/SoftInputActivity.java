/*
 * Base activity that records a keyboardShown flag and asks the input method manager to toggle the
 * soft keyboard.
 */
package com.pelnotra.videomusic.freemusic.helpers;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

public class SoftInputActivity extends AppCompatActivity {
    public boolean keyboardShown = false;
    /**
     * Both methods call toggleSoftInput, which flips the keyboard's current visibility, so
     * keyboardShown records only the state requested here.
     */
    public void hideKeyboard(){
        keyboardShown = false;
        InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public void showKeyboard(){
        keyboardShown = true;
        InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

}
