package com.fenvito.kmatka.Model;

/** Named only by Api, for calls that no screen of these files makes. */
public class familyNumberResponseModel {
}
