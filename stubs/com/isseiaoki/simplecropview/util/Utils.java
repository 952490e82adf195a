// Stand-in for SimpleCropView's Utils, with the one call that the crop screen makes.
package com.isseiaoki.simplecropview.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {
    // The picked image: the result's data, or else its first clip item. No permission is taken here.
    public static Uri ensureUriPermission(Context context, Intent data) {
        ClipData clip = data.getClipData();
        return data.getData() != null || clip == null ? data.getData() : clip.getItemAt(0).getUri();
    }
}
