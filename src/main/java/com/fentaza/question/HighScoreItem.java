package com.fentaza.question;

/**
 * One saved score: its rank id, the player's name, the points, the seconds taken and the topic.
 */
public class HighScoreItem {
	private int _id;
	private String _name;
	private int _points;
	private int _time;
	private int _idTopic;

    public HighScoreItem(int id, String name, int points, int time, int idTopic){
        this._id = id;
        this._name = name;
        this._points = points;
        this._time = time;
        this._idTopic = idTopic;
    }

    public int getId(){
    	return this._id;
    }

    public String getName(){
    	return this._name;
    }

    public int getPoints(){
    	return this._points;
    }

    public int getTime(){
    	return this._time;
    }

    public int getIdTopic(){
    	return this._idTopic;
    }
}
