package com.ixrilin.capitals;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that collects the questions of a question set.
 */
public class QuestionXMLHandler extends DefaultHandler {
	/**
	 * Holds the question currently being read; endElement fills it and adds it to questionList when
	 * its Question element closes.
	 */
	QuestionInfo questionInfo;
	ArrayList<QuestionInfo> questionList;
	
	public String getSetId() {
		return SetId;
	}

	public String getQuestionCount() {
		return QuestionCount;
	}

	String SetId,QuestionCount;
	
	public ArrayList<QuestionInfo> getQuestionList() {
		return questionList;
	}

	
	/**
	 * True only between a start tag and the next end tag, so whitespace after an end tag is not
	 * collected.
	 */
	boolean currentElement = false;
	String currentValue = "", email;
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		currentElement = true;
		if (qName.equals("PurchaseOrder")) {
			// The list is created only when a PurchaseOrder element starts; without that element
			// getQuestionList returns null.
			questionList = new ArrayList<QuestionInfo>();
		} else if (qName.equals("Question")) {
			questionInfo = new QuestionInfo();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		currentElement = false;
		if (qName.equalsIgnoreCase("SetId")) 
			SetId = currentValue.trim();
		else if (qName.equalsIgnoreCase("QuestionCount")) 
			QuestionCount= currentValue.trim();
		else if (qName.equalsIgnoreCase("Q")) 
			questionInfo.setQ(currentValue.trim());
		else if (qName.equalsIgnoreCase("A")) 
			questionInfo.setA(currentValue.trim());
		else if (qName.equalsIgnoreCase("A1")) 
			questionInfo.setA1(currentValue.trim());
		else if (qName.equalsIgnoreCase("A2")) 
			questionInfo.setA2(currentValue.trim());
		else if (qName.equalsIgnoreCase("A3")) 
			questionInfo.setA3(currentValue.trim());
		else if (qName.equalsIgnoreCase("A4")) 
			questionInfo.setA4(currentValue.trim());
		 
		else if (qName.equalsIgnoreCase("Question"))
			questionList.add(questionInfo);
		 
		// Reset after every end tag, so each field starts empty and an element's text never
		// carries into the next.
		currentValue = "";
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (currentElement) {
			// SAX may split one text node across several calls, so the pieces are appended, not
			// replaced.
			currentValue = currentValue + new String(ch, start, length);
		}

	}

}
