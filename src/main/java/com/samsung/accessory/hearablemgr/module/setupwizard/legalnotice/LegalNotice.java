package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice;

/**
 * A legal text the user agrees to: toString() gives the text, getVersion() the version found in
 * it (such as " 01.02.03"), which is stored on agreement and compared for re-agreeing.
 */
public interface LegalNotice {
    String getVersion();
}
