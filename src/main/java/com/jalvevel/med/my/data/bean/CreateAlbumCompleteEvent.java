/*
 * An event with no data, so only its type carries meaning.
 */
package com.jalvevel.med.my.data.bean;

public class CreateAlbumCompleteEvent {
}
