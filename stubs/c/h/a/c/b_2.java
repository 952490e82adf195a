// Stand-in for SimpleCropView's picker-result helper under its short name c.h.a.c.b_2.
package c.h.a.c;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class b_2 {
    // The picked image: the result's data, or else its first clip item.
    public static Uri a(Context context, Intent data) {
        ClipData clip = data.getClipData();
        return data.getData() != null || clip == null ? data.getData() : clip.getItemAt(0).getUri();
    }
}
