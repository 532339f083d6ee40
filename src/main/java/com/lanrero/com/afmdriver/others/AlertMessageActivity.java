/*
 * Shows a confirmation dialog as soon as the activity is created and closes the activity when the
 * user presses OK.
 */
package com.lanrero.com.afmdriver.others;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class AlertMessageActivity extends AppCompatActivity {

    public void msg(){

        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Back presses and outside taps cannot dismiss it, so the OK button is the only path
            // that reaches finish().
            builder.setCancelable(false);
            builder.setMessage("All offline images are uploaded successfully");
            builder.setPositiveButton("OK",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });
            Dialog newDialog = builder.create();
            // The window comes from the created dialog, so the gravity is set before show() and
            // the dialog appears at the top of the screen.
            newDialog.getWindow().setGravity(Gravity.TOP);

            newDialog.show();
        }
        catch (Exception n){
            n.printStackTrace();

        }

    }
    @Override
    public void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msg();
    }


}
