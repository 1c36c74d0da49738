/*
 * Parses quiz XML in a single forward pass over XmlPullParser events. readTopics maps every
 * topic's <id> to its <name> in a SparseArray, and readTopic builds one Topic holding a list of
 * Question objects. Each method keeps the current item's values in locals. A start tag resets them
 * and the matching end tag commits them. Text is read with nextText, which leaves the parser on
 * the child's end tag, so the following next() moves past it.
 */
package com.fentaza.question;

import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ReadXmlFile
{
	public SparseArray<String> readTopics(XmlPullParser oParser) throws XmlPullParserException, IOException
	{
		// The map is created only on START_DOCUMENT, so the parser must be at the document start
		// when passed in.
		SparseArray<String> ret = null;
		String sItemTitle = "";
		int iEvent, iItemId = 0;
		
		iEvent = oParser.getEventType();  
		
		while (iEvent != XmlPullParser.END_DOCUMENT) {
			String nameAux ; 
			switch (iEvent) 
			{  
				case XmlPullParser.START_TAG: 
					nameAux = oParser.getName().trim();
					// A new <topic> clears both values; id 0 and an empty name mean "not yet
					// read".
					if (nameAux.equals("topic"))
					{
						iItemId = 0;
						sItemTitle = "";
					}
					else if ((iItemId == 0) || sItemTitle.equals(""))
					{
						// Once both id and name are set, later <id> or <name> tags in the same
						// topic are ignored.
						if (nameAux.equals("id")) 
						{
							iItemId = Integer.parseInt(oParser.nextText());
						}
						else if (nameAux.equals("name")) 
						{
							sItemTitle = oParser.nextText();
						}
					}
					break;
				case XmlPullParser.END_TAG:
					nameAux = oParser.getName();
					if (nameAux.equals("topic")) 
					{
						// Example: <topic><id>3</id><name>Maths</name></topic> stores 3 ->
						// "Maths". A topic with id 0 or no name is dropped, and a repeated id
						// replaces the earlier name.
						if ((iItemId!=0) && (!sItemTitle.equals("")))
						{
							ret.put(iItemId, sItemTitle);
						}
					}
					break;					
				case XmlPullParser.START_DOCUMENT:
					ret = new SparseArray<String>();
					break;
			}  
			iEvent = oParser.next();  
		}  
		return ret;		
	}
	
	public Topic readTopic(XmlPullParser oParser) throws XmlPullParserException, IOException
	{
		Topic ret = null;
		int iEvent, iItemId = 0;
        String sItemQuestion = "", sItemAnswer = "";
        List<Question> lQuestionAnswer = null;
			
		iEvent = oParser.getEventType();                        
		while (iEvent != XmlPullParser.END_DOCUMENT) 
		{                                
			String nameAux ;                                
			switch (iEvent) 
			{
				case XmlPullParser.START_TAG:
					nameAux = oParser.getName().trim();
					if (nameAux.equals("topic"))
					{
						// A later <topic> start begins a fresh Topic, and tags before the first
						// <topic> are ignored.
						ret = new Topic();
					}
					else if (ret != null)
					{
						// These four tags are checked before the question branches, so they set
						// the Topic even inside <questions>. Non-numeric type or height text
						// throws NumberFormatException.
						if (nameAux.equals("title")) ret.setTitle(oParser.nextText());
						else if (nameAux.equals("prefix")) ret.setPrefix(oParser.nextText());
						else if (nameAux.equals("type")) ret.setType(Integer.parseInt(oParser.nextText()));
                        else if (nameAux.equals("height")) ret.setHeight(Integer.parseInt(oParser.nextText()));
						else if (lQuestionAnswer == null)
						{
							if (nameAux.equals("questions"))
							{
								// Question tags are handled only after the first <questions> start
								// tag.
								lQuestionAnswer = new ArrayList<Question>();
							}
						}
						else 
						{
							if (lQuestionAnswer != null) { 
								if (nameAux.equals("question"))
								{
									iItemId = 0;
									sItemQuestion = ""; sItemAnswer = "";
								}
								else if ((iItemId == 0) || sItemQuestion.equals("") || sItemAnswer.equals(""))
								{
									if (nameAux.equals("id"))
									{
										iItemId = Integer.parseInt(oParser.nextText());
									}
									else if (nameAux.equals("q"))
									{
										// The prefix is read at this point, so <prefix> and <type>
										// must come before the questions. For example, prefix
										// "Capital of " and q "France" give "Capital of France?".
										if (ret.getType() == 1)
										{
											sItemQuestion  = ret.getPrefix() + oParser.nextText() + "?";
										}
										else 
										{
											sItemQuestion  = oParser.nextText();
										}
									}
									else if (nameAux.equals("answer"))
									{
										sItemAnswer  = oParser.nextText();
									}
								}
							}
						}
					}
					break;					
				case XmlPullParser.END_TAG:
					nameAux = oParser.getName();    
					if (nameAux.equals("question"))
					{
						// This end tag is reached because <question> itself is not consumed by
						// nextText. An item with id 0 is dropped, while an empty text or answer is
						// kept as "".
						if (iItemId != 0)
						{
							lQuestionAnswer.add(new Question(iItemId,sItemQuestion,sItemAnswer));
						}
					}
					break;                                                                 
				}                                
				iEvent = oParser.next();                        
			}                 
			// The list stays null when the document has no <questions> tag.
			ret.setQuestions(lQuestionAnswer);
			return ret;
	}
	
}
