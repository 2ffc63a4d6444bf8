/*
 * Reads a subject and a message body from two text fields. When the send button is tapped, it
 * passes them to an email app through a system chooser.
 */
package com.gardatix.barca.kingofclasico

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

//This class is Send email to developer

class Email_US : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email__us)


        findViewById<Button>(R.id.busend).setOnClickListener{

            sendemail()
        }

    }
    fun sendemail(){
        val  subject = findViewById<EditText>(R.id.subj).text.toString()
        val  messagebody = findViewById<EditText >(R.id.messagebody).text.toString()
        var intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a mailto: URI keeps the chooser's list to apps that handle email.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT,subject)
        intent.putExtra(Intent.EXTRA_TEXT,messagebody)
        startActivity(Intent.createChooser(intent,"Email via..."))


    }

}
