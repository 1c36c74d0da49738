/*
 * Holds one quiz item: a numeric id, the question text and its answer, all changeable through
 * setters. ReadXmlFile.readTopic creates one for each <question> element that has a nonzero id.
 */
package com.fentaza.question;

public class Question {
	private int _id;
	private String _text;
	private String _answer;

    public Question(int id, String text, String answer){
        this._id = id;
        this._text = text;
        this._answer = answer;
    }

    public int getId(){
    	return this._id;
    }
    
    public String getText(){
    	return this._text;
    }
    
    public String getAnswer(){
    	return this._answer;
    }

    public void setId(int id){
    	this._id=id;
    }
    
    public void setText(String text){
    	this._text=text;
    }
    
    public void setAnswer(String answer){
    	this._answer=answer;
    }
}
