/*
 * Stand-in for the picker contract of a media picker library that is not served on Maven Central:
 * opens the picker screen (PickerActivity) with the request and reads the chosen items back.
 */
package lib.media.picker.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

import lib.media.picker.PickerActivity;
import lib.media.picker.model.FileItem;
import lib.media.picker.model.PickRequest;
import lib.media.picker.result.PickResult;

public class PickerContract extends ActivityResultContract<PickRequest, PickResult> {

    @Override
    public Intent createIntent(Context context, PickRequest input) {
        return new Intent(context, PickerActivity.class).putExtra(PickerActivity.REQUEST, input);
    }

    @Override
    public PickResult parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new PickResult(false, PickResult.CANCELLED, new ArrayList<>(), 0, 0);
        }
        // the screen hands its request back with the items
        PickRequest request = intent.getParcelableExtra(PickerActivity.REQUEST);
        ArrayList<FileItem> items = intent.getParcelableArrayListExtra(PickerActivity.ITEMS);
        return new PickResult(true, PickResult.CONFIRMED, items, request.getRequestCode(), request.getMode());
    }
}
