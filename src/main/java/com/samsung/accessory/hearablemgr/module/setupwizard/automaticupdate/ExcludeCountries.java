package com.samsung.accessory.hearablemgr.module.setupwizard.automaticupdate;

import java.util.HashSet;

/**
 * Every entry lives in one case-sensitive set: two-letter lowercase codes and three-character
 * uppercase codes. A lookup matches only the exact string, so callers must pass the matching case.
 */
public class ExcludeCountries extends HashSet<String> {
    public ExcludeCountries() {
        add("fr"); // France
        add("gr"); // Greece
        add("cy"); // Cyprus
        add("re"); // Reunion Island
        add("es"); // Spain
        add("pt"); // Portugal
        add("yt"); // Mayotte
        add("gf"); // French Guiana
        add("pf"); // French Polynesia
        add("gp"); // Guadeloupe
        add("mq"); // Martinique
        add("bl"); // Saint Barthelemy
        add("mf"); // Saint Martin
        add("nc"); // New Caledonia
        add("pm"); // Saint Pierre and Miquelon
        add("wf"); // Wallis and Futuna

        // Adding an element a HashSet already holds leaves it unchanged, so repeated entries have
        // no effect.
        add("es");
        add("pt");

        add("BOG");
        add("FTM");
        add("XEF");
        add("SFR");
        add("FRE");
        add("FTM");
        add("FTB");
        add("OFV");
        add("OGD");
        add("NRJ");
        add("LPM");
        add("SFR");
        add("AME");
        add("VGF");
        add("COS");
        add("VGR");
        add("CYO");
        add("CYV");
        add("SRR");
        add("AMO");
        add("XEC");
        add("PHE");
        add("ATL");
        add("AMN");
        add("E10");
        add("FOP");
        add("YOG");
        add("TPH");
        add("MEO");
        add("TCL");
        add("OPT");
        add("TMN");
    }
}
