package com.fenvito.kmatka.Model.Jackpot;

/** Named only by Api, for calls that no screen of these files makes. */
public class JackpotHistoryModelResponse {
}
