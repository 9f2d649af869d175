package com.fenvito.kmatka.Model.Starline;

/** Named only by Api, for calls that no screen of these files makes. */
public class StarLineTimeLineModelResponse {
}
