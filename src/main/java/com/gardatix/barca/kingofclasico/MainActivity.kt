/*
 * Shows the quiz's main menu: a list of round rows, two ad rows and one row of social actions,
 * with two stored scores above the list. LoadQuery reads the score table through DBhelp into the
 * score views and the season field. BoardAdapter reads that field each time it draws a row, to
 * decide which rounds can be opened. Tapping an open round starts Answer with the round number in
 * the "rone" extra and closes this screen. The activity also sets up a banner ad and a rewarded
 * video ad; of its listener callbacks, only onRewardedVideoCompleted does anything.
 */
package com.gardatix.barca.kingofclasico

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.listitem.view.*
import kotlinx.android.synthetic.main.socialtecket.view.*
import kotlinx.android.synthetic.main.tikads.view.*

class MainActivity : AppCompatActivity() , RewardedVideoAdListener {

    // Set in onCreate before the adapter is created, so every use from the social row finds it
    // assigned; reading it any earlier would throw, because it is lateinit.
    private lateinit var mRewardedVideoAd: RewardedVideoAd

    // Row models in display order. BoardAdapter picks each row's layout, round number and lock
    // threshold by list position, not by the Board it holds, so inserting or moving an entry
    // shifts what every later row does.
    var listOfBoards = ArrayList<Board>()
    var adapter: BoardAdapter? = null
    // Season of the last row LoadQuery read; stays 0 while the table has no rows, in which case
    // only round 1 is open.
    var season: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be in place before LoadQuery, which finds the score TextViews by id.
        setContentView(R.layout.activity_main)
        // Under SQL LIKE, "%" matches every non-null realscore, so this reads every such row.
        LoadQuery("%")


        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID")
        // One instance serves the whole activity, and this activity receives its callbacks.
        this.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        this.mRewardedVideoAd.rewardedVideoAdListener = this

        val adRequest = AdRequest.Builder().build()
        // adhome1 is a view from activity_main, reached through Kotlin synthetic properties; the
        // banner starts loading at once.
        adhome1.loadAd(adRequest)


        // Each round label is the localized Round string with the number appended, so if that
        // string were "Round " the first label would read "Round 1".
        listOfBoards.add(Board(getString(R.string.trophies), R.drawable.qq, "" + getString(R.string.Round) + "1"))
        listOfBoards.add(Board(getString(R.string.games), R.drawable.qq, "" + getString(R.string.Round) + "2"))

        // Entry for an ad row: getView draws position 2 as a banner and never reads this Board's
        // fields.
        listOfBoards.add(Board("ads", R.drawable.qq, "ad"))

        listOfBoards.add(Board(getString(R.string.rycard), R.drawable.qq, "" + getString(R.string.Round) + "3"))
        listOfBoards.add(Board(getString(R.string.zseason), R.drawable.qq, "" + getString(R.string.Round) + "4"))
        listOfBoards.add(Board(getString(R.string.mtrophies), R.drawable.qq, "" + getString(R.string.Round) + "5"))
        listOfBoards.add(Board(getString(R.string.lfinals), R.drawable.qq, "" + getString(R.string.Round) + "6"))
        listOfBoards.add(Board(getString(R.string.mgoals), R.drawable.qq, "" + getString(R.string.Round) + "7"))
        listOfBoards.add(Board(getString(R.string.mgames), R.drawable.qq, "" + getString(R.string.Round) + "8"))
        listOfBoards.add(Board(getString(R.string.otophies), R.drawable.qq, "" + getString(R.string.Round) + "9"))

        // Second ad row, at position 10, so every round after it is numbered one below its
        // position; for example, position 11 is round 10.
        listOfBoards.add(Board("ads", R.drawable.qq, "ad"))

        listOfBoards.add(Board(getString(R.string.clubvalue), R.drawable.qq, "" + getString(R.string.Round) + "10"))
        listOfBoards.add(Board(getString(R.string.centuryclub), R.drawable.qq, "" + getString(R.string.Round) + "11"))
        listOfBoards.add(Board(getString(R.string.goalsone), R.drawable.qq, "" + getString(R.string.Round) + "12"))
        listOfBoards.add(Board(getString(R.string.firstmatch), R.drawable.qq, "" + getString(R.string.Round) + "13"))

        // Last entry, position 15; getView draws it as the social layout and ignores its fields.
        listOfBoards.add(Board("social", R.drawable.qq, "social"))


        // The activity is passed twice: once as the owner whose season and finish the adapter
        // uses, and once as the Context for inflating views and starting activities.
        adapter = BoardAdapter(this, this, listOfBoards)
        val lv = findViewById<ListView>(R.id.listof)
        lv.adapter = adapter


    }

    // A nested, not inner, class, so it holds no implicit outer reference and reaches the activity
    // through the activity parameter.
    class BoardAdapter(private val activity: MainActivity, context: Context, var listOfBoards: ArrayList<Board>) : BaseAdapter() {
        /**
         * Nullable, but the init block fills it from the constructor argument before any getView
         * call, which is what the context!! uses below rely on.
         */
        var context: Context? = null

        override fun getCount(): Int {
            return listOfBoards.size
        }

        override fun getItem(position: Int): Any {
            return listOfBoards[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        // Rounds stay disabled until the stored season has reached them; positions 2, 10 and 15 are ad and social rows
        @SuppressLint("ViewHolder", "SetTextI18n", "InflateParams")
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val board = listOfBoards[position]
            // Nothing is reused from convertView, so every call inflates a new row view.
            val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


            // Position 0 is round 1 and has no lock, so it is enabled whatever season holds.
            if (position == 0) {
                val myView = inflater.inflate(R.layout.listitem, null)
                myView.quqtion.text = board.question
                myView.tvrounds.text = board.round
                myView.ivqq.setImageResource(R.drawable.logoram)
                myView.setOnClickListener {
                    val i = Intent(context, Answer::class.java)
                    i.putExtra("rone", 1)
                    context!!.startActivity(i)
                    // Finishing removes this instance, so Back from Answer does not return to this
                    // list.
                    activity.finish()
                }
                return myView

            } else if (position == 1) {
                val myView = inflater.inflate(R.layout.listitem, null)
                myView.quqtion.text = board.question
                myView.tvrounds.text = board.round
                // Rows start disabled with the locked image, and a disabled view does not run its
                // click listener, so the listener below only fires once the season check has
                // enabled the row.
                myView.isEnabled = false
                myView.ivqq.setImageResource(R.drawable.qq)
                // Each round n after the first unlocks at season >= n - 1; round 2 needs season 1.
                // Example: with season 4, positions 0, 1, 3, 4 and 5, which are rounds 1 to 5, are
                // enabled and the rest stay locked.
                if (activity.season >= 1) {
                    myView.isEnabled = true
                    myView.ivqq.setImageResource(R.drawable.logofcb)
                }
                myView.setOnClickListener {
                    val i = Intent(context, Answer::class.java)
                    i.putExtra("rone", 2)
                    context!!.startActivity(i)
                    activity.finish()
                }
                return myView

            } else if (position == 2) {
                // Every time this row is drawn, a new view is inflated and a new banner request is
                // sent, so scrolling it away and back requests another ad.
                val myView = inflater.inflate(R.layout.tikads, null)
                val adRequest = AdRequest.Builder().build()
                myView.adv1.loadAd(adRequest)
                return myView
            } else if (position == 3) {
                val myView = inflater.inflate(R.layout.listitem, null)
                myView.quqtion.text = board.question
                myView.tvrounds.text = board.round
                myView.isEnabled = false
                myView.ivqq.setImageResource( R.drawable.qq)
                if (activity.season >= 2) {
                    myView.isEnabled = true
                    myView.ivqq.setImageResource(R.drawable.logofcb)
                }
                myView.setOnClickListener {
                    val i = Intent(context, Answer::class.java)
                    i.putExtra("rone", 3)
                    context!!.startActivity(i)
                    activity.finish()
                }
                return myView

            } else if (position == 4) {
                val myView = inflater.inflate(R.layout.listitem, null)
                myView.quqtion.text = board.question
                myView.tvrounds.text = board.round
                myView.ivqq.setImageResource( R.drawable.qq)
                myView.isEnabled = false
                if (activity.season >= 3) {
                    myView.isEnabled = true
                    myView.ivqq.setImageResource( R.drawable.logoram)
                }
                myView.setOnClickListener {
                    val i = Intent(context, Answer::class.java)
                    i.putExtra("rone", 4)
                    context!!.startActivity(i)
                    activity.finish()
                }
                return myView

            } else if (position == 5) {
                val myView = inflater.inflate(R.layout.listitem, null)
                myView.quqtion.text = board.question
                myView.tvrounds.text = board.round
                myView.ivqq.setImageResource( R.drawable.qq)
                myView.isEnabled = false
                if (activity.season >= 4) {
                    myView.isEnabled = true
                    myView.ivqq.setImageResource( R.drawable.logofcb)
                }
                myView.setOnClickListener {
                    val i = Intent(context, Answer::class.java)
                    i.putExtra("rone", 5)
                    context!!.startActivity(i)
                    activity.finish()
                }
                return myView

            } else if (position == 6) {
                val myView = inflater.inflate(R.layout.listitem, null)
                myView.quqtion.text = board.question
                myView.tvrounds.text = board.round
                myView.ivqq.setImageResource( R.drawable.qq)
                myView.isEnabled = false
                if (activity.season >= 5) {
                    myView.isEnabled = true
                    myView.ivqq.setImageResource( R.drawable.logoram)
                }
                myView.setOnClickListener {
                    val i = Intent(context, Answer::class.java)
                    i.putExtra("rone", 6)
                    context!!.startActivity(i)
                    activity.finish()
                }
                return myView

            } else if (position == 7) {
                val myView = inflater.inflate(R.layout.listitem, null)
                myView.quqtion.text = board.question
                myView.tvrounds.text = board.round
                myView.ivqq.setImageResource( R.drawable.qq)
                myView.isEnabled = false
                if (activity.season >= 6) { myView.isEnabled = true
                    myView.ivqq.setImageResource( R.drawable.logofcb)
                }
                myView.setOnClickListener {
                    val i = Intent(context, Answer::class.java)
                    i.putExtra("rone", 7)
                    context!!.startActivity(i)
                    activity.finish()
                }
                return myView

            } else if (position == 8) {
                val myView = inflater.inflate(R.layout.listitem, null)
                myView.quqtion.text = board.question
                myView.tvrounds.text = board.round
                myView.ivqq.setImageResource( R.drawable.qq)
                myView.isEnabled = false
                if (activity.season >= 7) {
                    myView.isEnabled = true
                    myView.ivqq.setImageResource( R.drawable.logoram)
                }
                myView.setOnClickListener {
                    val i = Intent(context, Answer::class.java)
                    i.putExtra("rone", 8)
                    context!!.startActivity(i)
                    activity.finish()
                }
                return myView

            } else if (position == 9) {
                val myView = inflater.inflate(R.layout.listitem, null)

                myView.quqtion.text = board.question
                myView.tvrounds.text = board.round
                myView.ivqq.setImageResource( R.drawable.qq)
                myView.isEnabled = false
                if (activity.season >= 8) {
                    myView.isEnabled = true
                    myView.ivqq.setImageResource( R.drawable.logoram)
                }
                myView.setOnClickListener {
                    val i = Intent(context, Answer::class.java)
                    i.putExtra("rone", 9)
                    context!!.startActivity(i)
                    activity.finish()
                }
                return myView

            } else if (position == 10) {
                val myView = inflater.inflate(R.layout.tikads, null)
                val adRequest = AdRequest.Builder().build()
                myView.adv1.loadAd(adRequest)
                return myView
            } else if (position == 11) {
                // From here the rone value is one less than the position: position 11 sends 10 and
                // unlocks at season 9.
                val myView = inflater.inflate(R.layout.listitem, null)
                myView.quqtion.text = board.question
                myView.tvrounds.text = board.round
                myView.ivqq.setImageResource( R.drawable.qq)
                myView.isEnabled = false
                if (activity.season >= 9) {
                    myView.isEnabled = true
                    myView.ivqq.setImageResource( R.drawable.logoram)

                }
                myView.setOnClickListener {
                    val i = Intent(context, Answer::class.java)
                    i.putExtra("rone", 10)
                    context!!.startActivity(i)
                    activity.finish()
                }
                return myView

            } else if (position == 12) {
                val myView = inflater.inflate(R.layout.listitem, null)
                myView.quqtion.text = board.question
                myView.tvrounds.text = board.round
                myView.ivqq.setImageResource( R.drawable.qq)
                myView.isEnabled = false
                if (activity.season >= 10) {
                    myView.isEnabled = true
                    myView.ivqq.setImageResource( R.drawable.logoram)
                }
                myView.setOnClickListener {
                    val i = Intent(context, Answer::class.java)
                    i.putExtra("rone", 11)
                    context!!.startActivity(i)
                    activity.finish()
                }
                return myView

            } else if (position == 13) {
                val myView = inflater.inflate(R.layout.listitem, null)
                myView.quqtion.text = board.question
                myView.tvrounds.text = board.round
                myView.ivqq.setImageResource( R.drawable.qq)
                myView.isEnabled = false
                if (activity.season >= 11) {
                    myView.isEnabled = true
                    myView.ivqq.setImageResource( R.drawable.logofcb)

                }
                myView.setOnClickListener {
                    val i = Intent(context, Answer::class.java)
                    i.putExtra("rone", 12)
                    context!!.startActivity(i)
                    activity.finish()
                }
                return myView

            } else if (position == 14) {
                val myView = inflater.inflate(R.layout.listitem, null)
                myView.quqtion.text = board.question
                myView.tvrounds.text = board.round
                myView.ivqq.setImageResource( R.drawable.qq)
                myView.isEnabled = false
                if (activity.season >= 12) {
                    myView.isEnabled = true
                    myView.ivqq.setImageResource( R.drawable.logofcb)
                }
                myView.setOnClickListener {
                    val i = Intent(context, Answer::class.java)
                    i.putExtra("rone", 13)
                    context!!.startActivity(i)
                    activity.finish()
                }
                return myView

            } else if (position == 15) {
                // The four buttons in this row (rate, video, mail, share) each act through the
                // context or the activity, not through the Board.
                val myView = inflater.inflate(R.layout.socialtecket, null)

                myView.rate.setOnClickListener {
                    // The store page is addressed by the package id written out as a literal, so
                    // it does not follow a change of the app's id.
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "com.gardatix.barca.kingofclasico")

                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)

                    // When no app can handle the view intent, startActivity throws
                    // ActivityNotFoundException; catching it turns the tap into a toast instead of
                    // a crash.
                    try {
                        context!!.startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                        System.out.print(e)
                        Toast.makeText(context!!, " unable to find market app",
                                Toast.LENGTH_LONG).show()
                    }
                }

                myView.vdads.setOnClickListener {
                    // This only starts an asynchronous load, plus a show if an ad was already
                    // loaded. The check just below therefore sees only an ad that finished loading
                    // before this tap, such as one requested after a previous video completed.
                    activity.loadRewardedVideoAd()

                    if (activity.mRewardedVideoAd.isLoaded) {
                        activity.mRewardedVideoAd.show()
                    } else {
                        Toast.makeText(context!!, "Try in a few moments there is on video ad right now", Toast.LENGTH_LONG).show()
                    }

                }
                myView.mailus.setOnClickListener {
                    // Starts the Email_US activity with no extras; this screen stays open
                    // underneath.
                    val email = Intent(context!!, Email_US::class.java)
                    context!!.startActivity(email)
                }

                myView.sharee.setOnClickListener {
                    try {

                        // The shared text is a space, a line break, the store address, four
                        // spaces, another line break, and then the localized answercups string.
                        var shareBody = " " + System.getProperty("line.separator") + "https://play.google.com/store/apps/details?id=" + "com.gardatix.barca.kingofclasico" + "    " + System.getProperty("line.separator") + context!!.getString(R.string.answercups)
                        val sharingIntent = Intent(Intent.ACTION_SEND)
                        sharingIntent.type = "text/plain"
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                        // The chooser lets the user pick a target app each time; any exception
                        // here is swallowed, so a failed share shows nothing.
                        context!!.startActivity(Intent.createChooser(sharingIntent, "Share To:"))
                    } catch (e: Exception) {

                    }
                }
                return myView
            }



            else{
                val myView = inflater.inflate(R.layout.listitem, null)
                myView.quqtion.text = board.question
                myView.tvrounds.text = board.round
                myView.ivqq.setImageResource( R.drawable.qq)
                myView.setOnClickListener {
                    val i = Intent(context, Answer::class.java)
                    i.putExtra("rone", 14)
                    context!!.startActivity(i)
                    activity.finish()
                }

                return myView
            }

        }

        /**
         * Runs after the property initializers, so context is null only until this line and stays
         * set for the adapter's whole life.
         */
        init {
            this.context = context
        }

    }

    // Every row overwrites the same two TextViews and the season field, so only the last row
    // returned remains. For example, rows with seasons 1, 2 and 3, in that order, leave season at
    // 3.
    fun LoadQuery(pattern: String) {
        val dbhelp = DBhelp(this)
        // Asks DBhelp for the realscore, barcascore and season columns of rows whose realscore
        // matches the pattern; the selection uses a placeholder, and the pattern is passed
        // separately in the argument array.
        val results = dbhelp.Query(
                arrayOf("realscore", "barcascore" , "season"), "realscore like ?",
                arrayOf(pattern), "realscore")
        // On an empty result moveToFirst returns false, so the views and season keep their earlier
        // values.
        if (results.moveToFirst()) {
            do {

                val barcascore = results.getString(results
                        .getColumnIndex("barcascore"))

                val realscore =  results.getString(results
                        .getColumnIndex("realscore"))

                val seasonText =  results.getString(results
                        .getColumnIndex("season"))

                // toInt throws NumberFormatException when the stored season text is not a whole
                // number, and nothing here catches it.
                season =  seasonText.toInt()

                // The views are looked up again for every row, and each row replaces the previous
                // row's text.
                findViewById<TextView>(R.id.barcascore1).text = barcascore.toString()

                findViewById<TextView>(R.id.realscore1).text = realscore.toString()

            } while (results.moveToNext())
        }
        // The cursor is closed first, then the helper's database, so each call works with its own
        // DBhelp; sqlDB!! requires the helper to have an open database by this point.
        results.close()
        dbhelp.sqlDB!!.close()
    }

    // This is private, yet BoardAdapter can call it, because a nested class can reach its outer
    // class's private members.
    private fun loadRewardedVideoAd() {
        // Starts an asynchronous load; the show below runs only if an ad had already finished
        // loading before this call.
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                AdRequest.Builder().build())

        if (mRewardedVideoAd.isLoaded) {
            mRewardedVideoAd.show()
        }
    }

    // Runs each time the screen comes to the foreground. onCreate and onRestart also call
    // LoadQuery, so a start or restart reads the table twice. Rows already on screen keep their
    // lock state until the ListView redraws them, because the adapter is not told that season
    // changed.
    override fun onResume() {
        LoadQuery("%")
        super.onResume()
    }

    // onRestart is followed by onStart and then onResume, so onResume repeats this read straight
    // after.
    override fun onRestart() {
        LoadQuery("%")
        super.onRestart()
    }

    //Video ADs
    override fun onRewardedVideoAdLoaded() {
        // A loaded ad waits for the video button; nothing is loaded or shown unasked here.
    }

    override fun onRewardedVideoStarted() {}

    // Nothing is granted here, so watching a video changes no score and no season.
    override fun onRewarded(p0: RewardItem?) {}

    override fun onRewardedVideoAdOpened() {}

    override fun onRewardedVideoAdLeftApplication() {}

    override fun onRewardedVideoAdClosed() {}

    // A failed load leaves no retry in place; the next tap on the video button starts a new
    // request.
    override fun onRewardedVideoAdFailedToLoad(p0: Int) {}

    override fun onRewardedVideoCompleted() {
        // After a video plays to the end, the next ad is requested for the video button.
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", AdRequest.Builder().build())
    }
}
