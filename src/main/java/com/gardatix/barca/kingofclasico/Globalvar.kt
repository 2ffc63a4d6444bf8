/*
 * Holds one match result plus packgee and cont; either every field is null or the second
 * constructor sets them all.
 */
package com.gardatix.barca.kingofclasico

class Globalvar {
    var realscore : Int? = null
    var barcascore : Int? = null
    var season :Int? = null
    var packgee : String? = null
    var cont : Int? = null
    constructor(){}


    constructor(realscore: Int, barcascore: Int, season: Int, packgee: String, cont: Int) {
        this.barcascore = barcascore
        this.realscore = realscore
        this.season = season
        this.cont = cont
        this.packgee = packgee
    }
}
