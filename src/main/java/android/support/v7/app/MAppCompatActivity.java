package android.support.v7.app;

/**
 * The project's own base of BaseActivity: an AppCompatActivity whose subclasses use only AppCompatActivity's API.
 */
public class MAppCompatActivity extends AppCompatActivity {
}
