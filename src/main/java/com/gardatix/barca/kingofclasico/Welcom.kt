package com.gardatix.barca.kingofclasico

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity

import java.util.Timer
import java.util.TimerTask

// this WelcomScreen.
class Welcom : AppCompatActivity() {
    private var sp: SharedPreferences?=null
    private var tvcontrol:Int = 0
    // Cancelled in onDestroy, so a splash left by Back or rotation opens no menu.
    private val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcom)
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN)
        actionBar?.hide()
        //get value from shared preference//
        this.sp = PreferenceManager.getDefaultSharedPreferences(this)
        // Must run before the when block; on first launch the key is missing and tvcontrol
        // defaults to 0.
        LoadInt()
        // The stored key cycles 0, 1, 2, 3, 0 across launches, so each start shows the next of
        // four messages. Any other value matches no branch, so the text keeps its layout value and
        // the key is not rewritten. A recreated screen (after rotation) keeps its text and the key.
        if (savedInstanceState == null) when(tvcontrol){
            0-> {
                findViewById<TextView>(R.id.tvwelcome).setText(getString(R.string.first))
                // save to shared preference
                SaveInt("key",1)
            }
            1->{
                findViewById<TextView>(R.id.tvwelcome).setText(getText(R.string.barcawin17))
                SaveInt("key",2)
            }
            2->{findViewById<TextView>(R.id.tvwelcome).setText(getString(R.string.wecom))
                SaveInt("key",3)
            }
            3->{findViewById<TextView>(R.id.tvwelcome).setText(getText(R.string.who_win))
                SaveInt("key",0)

            }


        }

        anima()
        try {
            // run() executes on the Timer's own thread after 2000 ms, which gives the animations
            // that long before the main menu opens.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    LoadMainmenu()
                }
            }, 2000)

        }catch (e:Exception){
            LoadMainmenu()
        }


    }
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }
    //this function animates the welcome TextView and logo
    fun anima(){
        // Create animation from the Context
        val atxt = AnimationUtils.loadAnimation(applicationContext, R.anim.moveup)
        val animlogo = AnimationUtils.loadAnimation(applicationContext, R.anim.fromright)
        findViewById<TextView>(R.id.tvwelcome).startAnimation(atxt)
        findViewById<ImageView>(R.id.logw).startAnimation(animlogo)
    }
    // load mainmenu
    internal fun LoadMainmenu(){

        startActivity(Intent(applicationContext,
            MainActivity::class.java))
        // Finishing removes this screen, so Back from the main menu does not return here.
        finish()

    }
    // this function save value to shared  preference
    fun SaveInt(key:String,value:Int){
        this.sp = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val editor =sp!!.edit()
        editor.putInt(key,value)
        // apply updates the in-memory value at once and writes to disk in the background.
        editor.apply()
    }

    // This function get value from shared preference
    fun LoadInt(){
        // This fetches the same default preferences that onCreate already stored in sp.
        this.sp = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        tvcontrol = sp!!.getInt("key",0)



    }


}
