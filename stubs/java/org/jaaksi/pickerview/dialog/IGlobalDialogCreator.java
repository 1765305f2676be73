// Stand-in for org.jaaksi:pickerview (not served): builds the dialog every picker uses by default.
package org.jaaksi.pickerview.dialog;

import android.content.Context;

public interface IGlobalDialogCreator {
    IPickerDialog create(Context context);
}
