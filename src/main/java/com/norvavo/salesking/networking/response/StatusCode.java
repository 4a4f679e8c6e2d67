/*
 * Groups response status code strings as constants on an annotation type that is discarded after
 * compilation.
 */
package com.norvavo.salesking.networking.response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatusCode {

    String SUCCESS = "0000";
    String NO_USER_DATA = "2003";
}
