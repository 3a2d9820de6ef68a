/*
 * Wraps a platform progress dialog that the user cannot dismiss, shared through one lazily created
 * instance whose messages are set on each show.
 */
package com.pribeno.myscmmobile.screen.dialog;

import android.content.Context;

import com.pribeno.myscmmobile.R;

public class ProgressDialog {
    /**
     * Set by the first getProgressDialog call; later calls ignore their context and return this
     * dialog.
     */
    private static ProgressDialog progressDialogInstance;
    private Context context;
    private android.app.ProgressDialog dialogProgress;

    public ProgressDialog(Context context) {
        this.context = context;
        dialogProgress = new android.app.ProgressDialog(context);
        dialogProgress.setTitle("");
        // Neither an outside touch nor the back key closes it, so only hide ends the display.
        dialogProgress.setCanceledOnTouchOutside(false);
        dialogProgress.setCancelable(false);
    }

    public static ProgressDialog getProgressDialog(Context context){
        if(progressDialogInstance == null)
            progressDialogInstance = new ProgressDialog(context);
        return progressDialogInstance;
    }

    public void show(){
        dialogProgress.setMessage(context.getString(R.string.authentication_progress_bar_title));
        dialogProgress.show();
    }

    public void show(String message){
        dialogProgress.setMessage(message);
        dialogProgress.show();
    }

    public void hide(){
        dialogProgress.dismiss();
    }
}
