/*
 * Shows the answer for one quiz round, stores that round's fixed score pair, and serves a banner
 * and an interstitial ad before the player returns to MainActivity. In onCreate the ads start
 * loading, and the Int extra "rone" picks the round. That branch sets round and the season and
 * score fields on myvars, calls InsertResult, and fills the answer text and image. InsertResult
 * reads myvars, so the scores must be set before each call. It also runs from onResume and from
 * the next button, both of which read the values onCreate left. The share button reuses round to
 * pick the same answer string as a plain-text message.
 */
package com.gardatix.barca.kingofclasico

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

import kotlinx.android.synthetic.main.activity_answer.*

class Answer : AppCompatActivity() {
    // Loaded in onCreate, so that it has had time to load when next is tapped.
    private var mInterstitialAd:InterstitialAd?=null
    // Lateinit: it is assigned in onCreate before the banner or interstitial loads it, so reading
    // it earlier would throw.
    private lateinit var adRequest:AdRequest
    // Stays 0 unless a branch of the round switch matches, and with 0 the share button does
    // nothing because no share branch matches.
    private var round = 0
    // Appended to the end of every shared message to form the store-page link.
    private var packg="com.gardatix.barca.kingofclasico"
    // Holds the season and both scores that InsertResult writes, and the round switch is its only
    // writer in this class.
    private val myvars = Globalvar()
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer)
        // Hides the status bar for this window.
        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_FULLSCREEN
        )
        // The safe call makes this a no-op when there is no framework action bar.
        actionBar?.hide()
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        // Built once here for the banner and the interstitial.
        adRequest = AdRequest.Builder().build()
        // adv2 is the banner view from the synthetic layout import, and it shares the request
        // built above.
        adv2.loadAd(adRequest)
        mInterstitialAd= InterstitialAd(this)
        // The ad unit id comes from the interad string resource.
        mInterstitialAd!!.adUnitId=getString(R.string.interad)
        // Once a shown interstitial is closed, the main menu opens and this screen closes.
        mInterstitialAd!!.adListener=object : AdListener() {
            override fun onAdClosed() {
                startActivity(Intent(this@Answer,MainActivity::class.java))
                finish()
            }
        }
        // The listener is attached before loading, so closing a shown ad always leads to
        // MainActivity.
        mInterstitialAd!!.loadAd(adRequest)
        // Without extras there is no round to show, so the screen closes.
        if (intent.extras != null) {
            // Each round stores its fixed scores and shows the matching answer
            when (intent.extras!!["rone"]) {
                1 -> {
                    // Each round moves exactly one score up by one from the round before. For
                    // example, round 6 stores barcascore 3 and realscore 3, and round 7 raises
                    // Barca to 4, giving 4-3. Round 1 starts at 0-1, and round 13 ends at 6-7.
                    myvars.season=1
                    round=1
                    myvars.barcascore=0
                    myvars.realscore=1
                    InsertResult()
                    answer.text=getString(R.string.answercups)
                    answerimg.setImageResource(R.drawable.cups)
                }
                2 -> {
                    myvars.season=2
                    round=2
                    myvars.barcascore=1
                    myvars.realscore=1
                    InsertResult()
                    answer.text=getString(R.string.gaanswer)
                    answerimg.setImageResource(R.drawable.matches)
                }
                3 -> {
                    myvars.season=3
                    round=3
                    myvars.barcascore=2
                    myvars.realscore=1
                    InsertResult()
                    answer.text=getString(R.string.rycanswer)
                    answerimg.setImageResource(R.drawable.cards)
                }
                4 -> {
                    myvars.season=4
                    round=4
                    myvars.barcascore=2
                    myvars.realscore=2
                    InsertResult()
                    answer.text=getString(R.string.zsanswer)
                    answerimg.setImageResource(R.drawable.seasonpsd)
                }
                5 -> {
                    myvars.season=5
                    round=5
                    myvars.barcascore=3
                    myvars.realscore=2
                    InsertResult()
                    answer.text=getString(R.string.mtanswer)
                    answerimg.setImageResource(R.drawable.mcups)
                }
                6 -> {
                    myvars.season=6
                    round=6
                    myvars.barcascore=3
                    myvars.realscore=3
                    InsertResult()
                    answer.text=getString(R.string.lfanswer)
                    answerimg.setImageResource(R.drawable.finals)
                }
                7 -> {
                    myvars.season=7
                    round=7
                    myvars.realscore=3
                    myvars.barcascore=4
                    InsertResult()
                    answer.text=getString(R.string.mganswer)
                    answerimg.setImageResource(R.drawable.goals)
                }
                8 -> {
                    myvars.season=8
                    round=8
                    myvars.realscore=3
                    myvars.barcascore=5
                    InsertResult()
                    answer.text=getString(R.string.mgaanswer)
                    answerimg.setImageResource(R.drawable.maagames)
                }
                9 -> {
                    myvars.season=9
                    round=9
                    myvars.realscore=4
                    myvars.barcascore=5
                    InsertResult()
                    answer.text = getString(R.string.otforeign)
                    answerimg.setImageResource(R.drawable.oforgen)
                }
                10 -> {
                    myvars.season=10
                    round=10
                    myvars.realscore=5
                    myvars.barcascore=5
                    InsertResult()
                    answer.text = getString(R.string.cvanswer)
                    answerimg.setImageResource(R.drawable.values)
                }
                11 -> {
                    myvars.season=11
                    round=11
                    myvars.realscore=6
                    myvars.barcascore=5
                    InsertResult()
                    answer.text = getString(R.string.ccanswer)
                    answerimg.setImageResource(R.drawable.centuryaward)
                }
                12 -> {
                    myvars.season=12
                    round=12
                    myvars.realscore=7
                    myvars.barcascore=5
                    // Here InsertResult comes after the text and image, and the same is true in
                    // round 13. That order doesn't matter, because both scores are already set.
                    answer.text = getString(R.string.goanswer)
                    answerimg.setImageResource(R.drawable.goalsinonematch)
                    InsertResult()
                }
                13 -> {
                    myvars.season=13
                    round=13
                    myvars.realscore=7
                    myvars.barcascore=6
                    answer.text = getString(R.string.fwin)
                    answerimg.setImageResource(R.drawable.firstmatch)
                    InsertResult()
                }
                else -> finish()
            }
        }
        else{
            finish()
        }
        // Stores the current values once more, then shows the interstitial if it has loaded, or
        // else opens MainActivity and closes this screen at once.
        next.setOnClickListener {
            // InsertResult runs again with the values from onCreate before the screen is left.
            InsertResult()
            if(mInterstitialAd!!.isLoaded){
                mInterstitialAd!!.show()
                // Returning keeps this screen open behind the ad, and the onAdClosed listener
                // starts MainActivity and finishes it once the ad is dismissed.
                return@setOnClickListener
            }

            startActivity(Intent(this,MainActivity::class.java))
            finish()

        }

        // Each case sends the same string resource that onCreate showed for that round. On Android
        // the line separator is "\n", so the text is a space, a newline, the answer, "Learn more
        // on", another newline, and the link. For example, round 3 shares rycanswer.
        sharef.setOnClickListener {
            // Any exception while building or starting the chooser is caught and dropped, so a
            // failed share leaves this screen unchanged.
            try {
            when(round){

                1-> {
                      var str= " "+ System.getProperty("line.separator")+resources.getString(R.string.answercups)+"    Learn more on"+System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id="+packg

                    // This local intent shadows the activity's intent property inside the branch,
                    // and each branch repeats the same pattern.
                    var intent= Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT,str)
                    // The chooser lets the user pick a target app, and "Share using" is its title.
                    startActivity(Intent.createChooser(intent,"Share using"))
                }
                2-> {
                    var str= " "+ System.getProperty("line.separator")+resources.getString(R.string.gaanswer)+"    Learn more on"+System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id="+packg

                    var intent= Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT,str)
                    startActivity(Intent.createChooser(intent,"Share using"))
                }
                3-> {
                    var str= " "+ System.getProperty("line.separator")+resources.getString(R.string.rycanswer)+"    Learn more on"+System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id="+packg

                    var intent= Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT,str)
                    startActivity(Intent.createChooser(intent,"Share using"))
                }
                4-> {
                    var str= " "+ System.getProperty("line.separator")+resources.getString(R.string.zsanswer)+ "    Learn more on"+System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id="+packg
                    var intent= Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT,str)
                    startActivity(Intent.createChooser(intent,"Share using"))
                }
                5->   {
                    var str= " "+ System.getProperty("line.separator")+ resources.getString(R.string.mtanswer)+ "    Learn more on"+System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id="+packg
                    var intent= Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT,str)
                    startActivity(Intent.createChooser(intent,"Share using"))
                }

                6->  {
                    var str= " "+ System.getProperty("line.separator")+resources.getString(R.string.lfanswer)+ "    Learn more on"+System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id="+packg

                    var intent= Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT,str)
                    startActivity(Intent.createChooser(intent,"Share using"))
                }
                7->   {
                    var str= " "+ System.getProperty("line.separator")+resources.getString(R.string.mganswer)+ "    Learn more on"+System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id="+packg
                    var intent= Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT,str)
                    startActivity(Intent.createChooser(intent,"Share using"))
                }
                8-> {
                    var str= " "+ System.getProperty("line.separator")+resources.getString(R.string.mgaanswer)+ "    Learn more on"+System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id="+packg
                    var intent= Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT,str)
                    startActivity(Intent.createChooser(intent,"Share using"))
                }
                9->{
                    var str= " "+ System.getProperty("line.separator")+resources.getString(R.string.otforeign)+ "    Learn more on"+System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id="+packg
                    var intent= Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT,str)
                    startActivity(Intent.createChooser(intent,"Share using"))
                }
                10->{
                    var str= " "+ System.getProperty("line.separator")+resources.getString(R.string.cvanswer)+ "    Learn more on"+System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id="+packg
                    var intent= Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT,str)
                    startActivity(Intent.createChooser(intent,"Share using"))

                }
                11->{
                    var str= " "+ System.getProperty("line.separator")+resources.getString(R.string.ccanswer)+ "    Learn more on"+System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id="+packg
                    var intent= Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT,str)
                    startActivity(Intent.createChooser(intent,"Share using"))
                }
                12->{
                    var str= " "+ System.getProperty("line.separator")+resources.getString(R.string.goanswer)+ "    Learn more on"+System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id="+packg
                    var intent= Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT,str)
                    startActivity(Intent.createChooser(intent,"Share using"))
                }
                13->{
                    var str= " "+ System.getProperty("line.separator")+resources.getString(R.string.fwin)+ "    Learn more on"+System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id="+packg
                    var intent= Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT,str)
                    startActivity(Intent.createChooser(intent,"Share using"))
                }

            }
        }catch (e:Exception){



            }


        }



    }
    // On first launch this runs after onCreate, so the round's values are stored a second time. It
    // runs again each time the screen comes back to the foreground, for example after the share
    // chooser closes.
    override fun onResume() {
        // This call comes before super.onResume, so the write happens first whenever the activity
        // resumes.
        InsertResult()
        super.onResume()
    }
    // Builds the values from myvars's season, realscore and barcascore and passes them to DBhelp's
    // Insert. Each call opens its own DBhelp and closes its sqlDB afterwards.
    private fun InsertResult() {
        val dbhelp = DBhelp(this)
        val values = ContentValues()
        values.put("season", myvars.season)
        values.put("realscore", myvars.realscore)
        values.put("barcascore", myvars.barcascore)
        dbhelp.Insert(values)
        // The !! throws NullPointerException if sqlDB is still null after Insert.
        dbhelp.sqlDB!!.close()
    }
}
