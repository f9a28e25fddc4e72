/*
 * Holds one live-session record as nullable, mutable properties that all start as null.
 * Implementing Serializable lets it be written into a Bundle or an Intent extra.
 */
package com.jalvevel.med.mainmenu.data.bean

import java.io.Serializable

class LiveHistoryResDto : Serializable {

    var liveId: Long? = null
    var name: String? = null
    var thumb: String? = null
    var passwordStatus: Int? = null
    var price: String? = null
    var startTime: Long? = null
    var listenerCount: Int? = null
    var userId: Long? = null
    var type: Int? = null

    /**
     * Prints all nine fields by name and shows null for any field not yet set.
     */
    override fun toString(): String {
        return "LiveHistoryResDto(liveId=$liveId, name=$name, thumb=$thumb, passwordStatus=$passwordStatus, price=$price, startTime=$startTime, listenerCount=$listenerCount, userId=$userId, type=$type)"
    }


}
