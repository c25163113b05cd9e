package com.dalbeno;

/**
 * Lists the table rows of the page given by the "link" extra, as Classement does.
 */
public class Resultats extends Classement {
}
