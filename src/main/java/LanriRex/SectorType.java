/*
 * Selects which of a Sector's three geometry variants its getters return.
 */
package LanriRex;

enum SectorType{
    RAW,//0
    ADDVLEN, //1
    ADDGPSERR, //2
    ADDVLENGPS //3
}
