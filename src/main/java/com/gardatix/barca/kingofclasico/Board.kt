package com.gardatix.barca.kingofclasico

/**
 * Copies the constructor values into mutable properties. Only question may later be set to null.
 */
class Board(question:String,image:Int,round:String) {
    var round:String=""
    var question:String?=null
    var image=0
    init {
        this.question=question
        this.round=round
        this.image=image
    }
}
