/*
 * Builds ranking rows for a highscore screen and manages a best-first list of at most 10
 * HighScoreItem entries stored as text. loadHighScore parses ';'-separated records of five
 * ','-separated fields. isHighScore decides whether a result qualifies, addHighScore inserts it
 * and renumbers the list, and highScoreToString writes the list back in the same format.
 * getLinearLayoutPosition draws one row and sizes everything through dpToPx.
 */
package com.fentaza.question;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaza.fentaza_question_lib.R;

import java.util.ArrayList;

public class Utils 
{
	/**
	 * Builds one row: name, '>', points, '>', seconds, then a 30x30 dp position badge. The three
	 * text cells have width 0 with weights 0.30, 0.20 and 0.15, so the space left after the
	 * separators and badge is shared among them in a 30:20:15 ratio.
	 */
	public static LinearLayout getLinearLayoutPosition(Context oContext, String sName, 
																			int iPoints, int iSec, int iPos)
	{
    	LinearLayout lytTop;
    	TextView txtNameRank, txtPointsRank, txtTimeRank, txtSeparator1, txtSeparator2, txtPosition;
    	
    	String sColor = "#FF6E6E"; // rojo
    	
    	// Colors repeat every three positions: 1, 4, 7 and 10 share one, 2, 5 and 8 another, and
    	// 3, 6 and 9 the third. Position 1 and any value outside 2-10 keep the default.
    	switch (iPos)
    	{
    		case 2:  sColor = "#F7C72C";  break; // amarillo    		 
    		case 3:  sColor = "#0CCBBF";  break; // azul    		 
    		
    		case 4:  sColor = "#FF6E6E";  break; // rojo
    		case 5:  sColor = "#F7C72C";  break; // amarillo
    		case 6:  sColor = "#0CCBBF";  break; // azul
    		 
    		case 7:  sColor = "#FF6E6E";  break; // rojo
    		case 8:  sColor = "#F7C72C";  break; // amarillo
    		case 9:  sColor = "#0CCBBF";  break; // azul
    		
    		case 10: sColor = "#FF6E6E";  break; // rojo
    	}
    	
    	LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	LLParams.setMargins(0, dpToPx(oContext,3), 0, dpToPx(oContext,3));
    	
		lytTop = new LinearLayout(oContext);
    	lytTop.setLayoutParams(LLParams);
		lytTop.setBackgroundColor(Color.parseColor(sColor));		
		
		LinearLayout.LayoutParams TvLParamsName = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 0.30f);
		LinearLayout.LayoutParams TvLParamsPoints = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 0.20f);
		LinearLayout.LayoutParams TvLParamsSeconds = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 0.15f);
		LinearLayout.LayoutParams TvLParamsPosition = new LinearLayout.LayoutParams(dpToPx(oContext,30),dpToPx(oContext,30));
		TvLParamsPosition.setMargins(0, dpToPx(oContext,3), dpToPx(oContext,3), 0);
		
		LinearLayout.LayoutParams TvLParamsSeparator = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		txtSeparator1 = new TextView(oContext);
		txtSeparator1.setLayoutParams(TvLParamsSeparator);
		txtSeparator1.setGravity(Gravity.CENTER);
		txtSeparator1.setText(">");
		txtSeparator1.setTextColor(Color.WHITE);
		
		txtSeparator2 = new TextView(oContext);
		txtSeparator2.setLayoutParams(TvLParamsSeparator);
		txtSeparator2.setGravity(Gravity.CENTER);
		txtSeparator2.setText(">");
		txtSeparator2.setTextColor(Color.WHITE);
		
		txtNameRank = new TextView(oContext);
	    txtNameRank.setLayoutParams(TvLParamsName);
	    txtNameRank.setGravity(Gravity.CENTER);
	    txtNameRank.setText(sName);
	    txtNameRank.setTextColor(Color.WHITE);
	    lytTop.addView(txtNameRank);
	    lytTop.addView(txtSeparator1);
	    
	    txtPointsRank = new TextView(oContext);
	    txtPointsRank.setLayoutParams(TvLParamsPoints);
	    txtPointsRank.setGravity(Gravity.CENTER);
	    txtPointsRank.setText(iPoints + " Puntos");
	    txtPointsRank.setTextColor(Color.WHITE);
	    lytTop.addView(txtPointsRank);
	    lytTop.addView(txtSeparator2);
		
	    txtTimeRank = new TextView(oContext);
	    txtTimeRank.setLayoutParams(TvLParamsSeconds);
	    txtTimeRank.setGravity(Gravity.CENTER);
	    txtTimeRank.setText(iSec + " Seg.");
	    txtTimeRank.setTextColor(Color.WHITE);
	    lytTop.addView(txtTimeRank);
    
		txtPosition = new TextView(oContext);
		txtPosition.setLayoutParams(TvLParamsPosition);
		txtPosition.setGravity(Gravity.CENTER);
		txtPosition.setText(String.valueOf(iPos));
		txtPosition.setTextSize(16);
		txtPosition.setTextColor(Color.BLACK);
		txtPosition.setBackgroundColor(Color.WHITE);
		txtPosition.setBackgroundResource(R.drawable.txt_position_highscore);
		lytTop.addView(txtPosition);
			
		return lytTop;
		
	}
	
    /**
     * Converts dp to pixels using the horizontal physical density (xdpi) over the 160 dpi
     * baseline, then rounds. With an xdpi of 320, 3 dp gives 6 px.
     */
    public static int dpToPx(Context oContext, int iMeasureDp)
    {
    	DisplayMetrics displayMetrics = oContext.getResources().getDisplayMetrics();
    	return Math.round(iMeasureDp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	    
	}
	
	/**
	 * Returns null, not an empty list, when the saved string is empty.
	 */
	public ArrayList<HighScoreItem> loadHighScore(String sHighScores)
	{
		
		String[] arrHighScores, arrHighScore;
		ArrayList<HighScoreItem> ret = null; 
		
		String sDelimiter = ";";
		
		if (!sHighScores.isEmpty()) // si tenemos información:
		{
			arrHighScores = sHighScores.split(sDelimiter); // generamos el array separando por el delimitador.			
			ret = new ArrayList<HighScoreItem>(); // inicializamos el array.			
			for (int i = 0; i < arrHighScores.length; ++i) // recorremos el arrHighScores:
			{
				// Each record is id,name,points,time,idTopic, the same order highScoreToString
				// writes. A record without exactly five fields is skipped, including one whose
				// name contains ','. Non-numeric numbers throw NumberFormatException.
				arrHighScore = arrHighScores[i].split(",");
				if (arrHighScore.length == 5) // si tenemos todos los datos:
				{
					ret.add(new HighScoreItem(Integer.parseInt(arrHighScore[0]), 
											  arrHighScore[1], 
											  Integer.parseInt(arrHighScore[2]), 
											  Integer.parseInt(arrHighScore[3]), 
											  Integer.parseInt(arrHighScore[4])));
				}
			} 
		}
		return ret;
		
	}
	
	/**
	 * Only a result with more than zero points qualifies. A null list, or one with fewer than 10
	 * entries, always accepts it.
	 */
	public boolean isHighScore(ArrayList<HighScoreItem> lHighScores, int points, int time)
	{
		
		boolean ret = false;
		// si la puntuación es positiva):
		if (points > 0)
		{
			if (lHighScores != null) // si existe (array no nulo):
			{
				if (lHighScores.size() < 10) // si tenemos menos del total permitido:
				{
					ret = true; // es mejor puntuación, porque no tenemos de todas formas 10 registros.
				}
				else // si tenemos los 10:
				{
					for (int i = 0; i < lHighScores.size(); ++i) // recorremos el arrayList:
					{
						// A full list accepts the result if it beats any entry, by having more
						// points or equal points in less time. For example, 40 points in 25 s
						// beats 40 points in 30 s, but 40 in 30 s does not.
						if ((points > lHighScores.get(i).getPoints()) || 
							((points == lHighScores.get(i).getPoints()) && (time < lHighScores.get(i).getTime())))
						{
							// es mejor puntuación, porque superamos:
							ret = true;
							break;
						}
					}
					
				}
			}
			else  // si es el primer registro (null):
			{
				ret = true; // es mejor puntuación, porque no hay.
			}
		}
		return ret;
		
	}
	
	/**
	 * Records are joined by ';' and fields by ','. A null or empty list yields "", which
	 * loadHighScore reads back as null.
	 */
	public String highScoreToString(ArrayList<HighScoreItem> lHighScores)
	{
		
		String ret = "";
		if (lHighScores != null) // si existe (array no nulo):
		{
			for (int i = 0; i < lHighScores.size(); ++i) // recorremos el ArrayList:
			{
				if (ret.length() > 0) ret = ret + ";";
				ret = ret + lHighScores.get(i).getId() + "," +
							lHighScores.get(i).getName()  + "," +
							lHighScores.get(i).getPoints() + "," +
							lHighScores.get(i).getTime() + "," + 
							lHighScores.get(i).getIdTopic() ;
			}
		}
		return ret;
	
	}
	
	/**
	 * Builds a new list and leaves lHighScores as it is; ids are renumbered from 1 in list order.
	 */
	public ArrayList<HighScoreItem> addHighScore(ArrayList<HighScoreItem> lHighScores, String sName, int points, int time, int idTopic)
	{

		ArrayList<HighScoreItem> ret = new ArrayList<HighScoreItem>();
		boolean bAdded = false;
		int iIndex = 1;
		if (lHighScores != null) // si existe (array no nulo):
		{
			for (int i = 0; i < lHighScores.size(); ++i)  // recorremos el ArrayList:
			{
				// The new entry goes just before the first entry it beats, and bAdded ensures it
				// is inserted only once. For example, points 50, 40, 30 plus a new 45 give ids
				// 1:50, 2:45, 3:40, 4:30.
				if ((!bAdded) && ((points > lHighScores.get(i).getPoints()) || 
								 ((points == lHighScores.get(i).getPoints()) && (time < lHighScores.get(i).getTime()))))				
				{
					// es mejor puntuación, porque supero, porque tenemos más puntos o menos tiempo:
					ret.add(new HighScoreItem(iIndex++,sName,points,time,idTopic));
					bAdded = true;
					ret.add(new HighScoreItem(iIndex++, lHighScores.get(i).getName(), lHighScores.get(i).getPoints(),
							lHighScores.get(i).getTime(), lHighScores.get(i).getIdTopic()));
				}
				else
				{
					ret.add(new HighScoreItem(iIndex++, lHighScores.get(i).getName(), lHighScores.get(i).getPoints(),
							lHighScores.get(i).getTime(), lHighScores.get(i).getIdTopic()));
				}			
			}			
			// A result that beats no entry is appended last.
			if (!bAdded)
			{
				ret.add(new HighScoreItem(iIndex++,sName,points,time,idTopic));
			}			
		}
		else  // si es el primer registro (null):
		{
			ret.add(new HighScoreItem(iIndex++,sName,points,time,idTopic));
		}
		// Inserting into a list of 10 gives 11 entries, so the eleventh is removed.
		if (ret.size() > 10)
		{
			ret.remove(10);
		}
		return ret;
		
	}	


}
