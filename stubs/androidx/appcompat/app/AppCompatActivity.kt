// Stand-in for AppCompat's AppCompatActivity, which Maven Central does not serve: the platform
// Activity with nothing added, as the app calls only the platform's members.
package androidx.appcompat.app

import android.app.Activity

open class AppCompatActivity : Activity()
