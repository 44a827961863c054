/*
 * Shows a single-choice list of the decoded entries in `code`, with OK and Cancel buttons, and
 * reports the checked position back to the host activity. onAttach stores the activity as both
 * listeners and must run before any button is clicked. onCreateDialog preselects an index read
 * from the fragment arguments. Each button's handler reads the list's checked position at click
 * time and passes it to the matching host callback.
 */
package com.renrafen.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tortevik.R;
import com.telnenor.security.StringDecoder;

public class AlertDialogRadio extends DialogFragment {
    /**
     * List entries are decoded once, at class initialization; positions passed to the host index
     * into this array.
     */
    public static String[] code = {StringDecoder.decode("}zv}\u007f"),
            StringDecoder.decode("}zv}~"), StringDecoder.decode("usqt"),
            StringDecoder.decode("}zv}}"), StringDecoder.decode("}zv}|"),
            StringDecoder.decode("}zv}s"), StringDecoder.decode("}zv}r"),
            StringDecoder.decode("}zv~{"), StringDecoder.decode("}zv~z"),
            StringDecoder.decode("tzu~")};
    /**
     * Both listener fields refer to the same host activity, set in onAttach, and are null before
     * it runs.
     */
    AlertPositiveListener alertPositiveListener;
    AlertNegativeListener alertNegativeListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that lacks either interface fails here at once, with a ClassCastException whose
        // message is the activity's description plus a decoded suffix.
        try {
            this.alertPositiveListener = (AlertDialogRadio.AlertPositiveListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + StringDecoder.decode("}zv~x"));
        }
        try {
            this.alertNegativeListener = (AlertDialogRadio.AlertNegativeListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + StringDecoder.decode("}zv~y"));
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Arguments must be set before the dialog is shown; otherwise mArgs is null and the next
        // line throws.
        Bundle mArgs = getArguments();
        int checkedItem = mArgs.getInt(StringDecoder.decode("x{w|"));

        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(getActivity());
        mAlertDialog.setTitle(StringDecoder.decode("}zv~\u007f"));

        // With a null item listener, tapping a row only moves the check mark; the choice is read
        // when a button is pressed.
        mAlertDialog.setSingleChoiceItems(code, checkedItem, null);
        mAlertDialog.setPositiveButton(getResources().getString(R.string.str_OK), positiveListener);
        mAlertDialog.setNegativeButton(getResources().getString(R.string.str_Cancel), negativeListener);
        return mAlertDialog.create();
    }

    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            AlertDialog mDialog = (AlertDialog) dialog;
            // If no row is checked, for example because checkedItem was -1, this is
            // ListView.INVALID_POSITION (-1) and is passed on unchanged.
            int index = mDialog.getListView().getCheckedItemPosition();
            alertPositiveListener.onPositiveClick(index);
        }
    };

    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            AlertDialog mDialog = (AlertDialog) dialog;
            int index = mDialog.getListView().getCheckedItemPosition();
            alertNegativeListener.onNegativeClick(index);
        }
    };

    public interface AlertPositiveListener {
        void onPositiveClick(int position);
    }

    public interface AlertNegativeListener {
        void onNegativeClick(int position);
    }

}
