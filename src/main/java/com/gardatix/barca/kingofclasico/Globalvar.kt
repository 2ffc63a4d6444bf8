package com.gardatix.barca.kingofclasico

class Globalvar {
    var realscore : Int? = null
    var barcascore : Int? = null
    var sesson :Int? = null
    var packgee : String? = null
    var cont : Int? = null
    /**
     * Every field stays null, so callers must check before use.
     */
    constructor(){}


    /**
     * Parameter order differs from field order: realscore comes before barcascore.
     */
    constructor(realscore: Int, barcascore: Int, sesson: Int, packgee: String, cont: Int) {
        this.barcascore = barcascore
        this.realscore = realscore
        this.sesson = sesson
        this.cont = cont
        this.packgee = packgee
    }
}
