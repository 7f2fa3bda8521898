/*
 * Holds the base address for API requests and formats today's device date as dd-MM-yyyy for the
 * server time check.
 */
package com.alvevik.play11;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CONSTANTS {

    public static final String BASE_URL = "https://api-host.example/api/index.php/api/";
    public static String tdate() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
    }
}
