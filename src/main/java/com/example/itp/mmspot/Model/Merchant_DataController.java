package com.example.itp.mmspot.Model;

/**
 * A discovery merchant row. FragmentComing only keeps an (unused) list of these.
 */
public class Merchant_DataController {
}
