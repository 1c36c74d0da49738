/*
 * Holds one quiz topic as filled in by ReadXmlFile.readTopic: a title, a question prefix, a
 * numeric type and height, and its list of Question objects, each set through its own setter.
 */
package com.fentaza.question;

import java.util.List;

public class Topic
{
	private String _title;
	private String _prefix;
	private List<Question> _questions;
	/**
	 * A _type of 1 makes readTopic build each question text as prefix + text + "?". _height is
	 * only stored and returned.
	 */
	private int _type, _height;
	
	public String getTitle()
	{
		return this._title;
	}
	
	public String getPrefix()
	{
		return this._prefix;
	}
	
	public List<Question> getQuestions()
	{
		return this._questions;
	}
	
	public int getType()
	{
		return this._type;
	}
	
	public int getHeight()
	{
		return this._height;
	}
	
	public void setTitle(String title)
	{
		this._title = title;
	}
	
	public void setPrefix(String prefix)
	{
		this._prefix = prefix;
	}

	public void setType(int type)
	{
		this._type = type;
	}
	
	public void setHeight(int height)
	{
		this._height = height;
	}
	
	public void setQuestions(List<Question> questions)
	{
		this._questions = questions;
	}
	
}
