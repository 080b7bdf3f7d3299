package com.brariro.android.ui.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.ValidationError;

import java.util.List;

public class ValidatorHelper {
    /**
     * Clears a field's validation error; other views and null are left alone.
     */
    public static void clearError(View view) {
        if (view instanceof EditText) {
            ((EditText) view).setError(null);
        }
    }

    /**
     * Shows each error on its field, or as a message where the view is no text field.
     */
    public static void showErrors(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(view.getContext());
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
