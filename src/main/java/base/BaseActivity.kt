package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's detail screens.
 */
open class BaseActivity : AppCompatActivity()
