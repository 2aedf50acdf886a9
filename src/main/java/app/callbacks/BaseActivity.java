/*
 * Base for activities that need ActivityThemeUtils.applySettings run on creation.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import utils.ActivityThemeUtils;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Runs after super.onCreate, once the activity is initialised.
        ActivityThemeUtils.applySettings( this );
    }
}
