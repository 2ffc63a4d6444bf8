package com.gardatix.barca.kingofclasico

/**
 * Copies the constructor values into mutable properties. Only qua may later be set to null.
 */
class Board(qua:String,qq:Int,round:String) {
    var round:String=""
    var qua:String?=null
    var qq=0
    init {
        this.qua=qua
        this.round=round
        this.qq=qq
    }
}
