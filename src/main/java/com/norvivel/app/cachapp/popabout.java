/*
 * Shows the about layout as a titled dialog fragment, and its single button, wired to this class
 * as click listener, dismisses it.
 */
package com.norvivel.app.cachapp;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class popabout extends DialogFragment implements View.OnClickListener {
    View from;
    Button bt;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        from = inflater.inflate(R.layout.about, container, false);
        bt=(Button)from.findViewById(R.id.button);
        bt.setOnClickListener(this);
        getDialog().setTitle("read more for this app");

        return from;

    }

    /**
     * Only the button is registered with this listener, so any click here closes the dialog.
     */
    @Override
    public void onClick(View v) {
        this.dismiss();
    }
}
