package com.fenvito.kmatka.Model.Markets;

/** Named only by Api, for calls that no screen of these files makes. */
public class MarketResultModel {
}
