// Stand-in for androidx.appcompat.app.AppCompatActivity: the app needs nothing beyond FragmentActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
