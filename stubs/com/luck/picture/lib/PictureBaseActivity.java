// Stand-in for PictureSelector v2 (com.luck.picture.lib, not served by any registry): applies the
// theme and orientation the caller chose to its screens.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;

public abstract class PictureBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(PictureConfig.EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(PictureConfig.EXTRA_ORIENTATION)) {
            setRequestedOrientation(getIntent().getIntExtra(PictureConfig.EXTRA_ORIENTATION, -1));
        }
    }
}
