package com.example.itp.mmspot.Model.ScanRedeem;

/**
 * One merchant entry of ScanRedeemBAPList's "data_returned". No caller reads its fields.
 */
public class ScanRedeemDataController {
}
