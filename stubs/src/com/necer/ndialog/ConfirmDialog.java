// Stand-in for the ndialog library's ConfirmDialog (not served by any registry): a platform
// dialog with a coloured title, a message of the given size, one coloured button and a set size.
package com.necer.ndialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

public class ConfirmDialog {

    private final AlertDialog.Builder builder;
    private final TextView title;
    private int messageSize;
    private int buttonColor;
    private int width;
    private int height;

    public ConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context);
        title = new TextView(context);
        title.setPadding(30, 30, 30, 10);
        title.setTextSize(18);
        builder.setCustomTitle(title);
    }

    public ConfirmDialog setTtitle(String text) {
        title.setText(text);
        return this;
    }

    public ConfirmDialog setTitleColor(int color) {
        title.setTextColor(color);
        return this;
    }

    public ConfirmDialog setMessage(String text) {
        builder.setMessage(text);
        return this;
    }

    public ConfirmDialog setMessageSize(int size) {
        messageSize = size;
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public ConfirmDialog setPositiveButtonColor(int color) {
        buttonColor = color;
        return this;
    }

    public ConfirmDialog setDialogWidth(int width) {
        this.width = width;
        return this;
    }

    public ConfirmDialog setDialogHeight(int height) {
        this.height = height;
        return this;
    }

    public AlertDialog create() {
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                ((TextView) dialog.findViewById(android.R.id.message)).setTextSize(messageSize);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(buttonColor);
                dialog.getWindow().setLayout(width, height);
            }
        });
        return dialog;
    }
}
