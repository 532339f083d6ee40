package com.lanrero.com.afmdriver.others;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;

import b.b.k0;
import b.c.b.d_2;
import b.c.b.e_2;

/**
 * Shows a one-off notice dialog on creation; the activity exists only to host it and closes itself
 * when the dialog is acknowledged.
 */
public class AlertMessageActivity extends e_2 {

    public void msg(){

        try{
            d_2.a_2 builder = new d_2.a_2(this);
            // Not cancelable, so the only way out is the OK button, which also finishes the
            // activity.
            builder.d(false);
            builder.n("All offline images are uploaded successfully");
            builder.C("OK",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });
            Dialog newDialog = builder.a();
            // Pins the dialog to the top of the screen instead of the default center.
            newDialog.getWindow().setGravity(Gravity.TOP);

            newDialog.show();
        }
        catch (Exception n){
            n.printStackTrace();

        }

    }
    @Override
    public void onCreate(@k0  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msg();
    }


}
