package net.pelnono.sample.foodmart.datainterchange;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

public class csv2ldif {

	static public final char DELIM=',';
        static public final char ENC='"';
        static public final String CSIGN="#";
        static public final String CONF="@";
        static public final String LINEBREAK="\n ";
        static public String dn_path;
	static public String dn_id;
	static public StringBuffer entry;
	static public String preamble="";

	static public void printUsage() {
		System.out.println("Convert files from csv to ldif");
		System.out.println("");
		System.out.println("Usage: Just give the csv files as arguments");
	}
	
	/**
	 * Appends "d: v". When d is the dn attribute, the dn line and preamble are put in front of
	 * everything gathered so far. Example: "dn: uid=7, ou=people\n" + preamble + entry.
	 */
	static public void printEntry(String d, String v) {
		if ((d==null) || (v==null)) return;
                entry.append(d);
                entry.append(": ");
                entry.append(v);
                entry.append("\n");
		if (d.equals(dn_id)) {
			String tmp="dn: "+dn_id+"="+v+", "+dn_path+"\n"+preamble+entry.toString();
			entry = new StringBuffer(tmp);
		};

	}

	/**
	 * Returns null unless the line starts with a quote. A comma at the top of the loop marks an
	 * empty field and gives null, as does "". Example: "a",,"b" gives ["a", null, "b"].
	 */
	static public String[] getValues(String line) {
		int a=0, i=0, elems=0; 
		char[] c=line.toCharArray();

		// First: Check for start sign of escape signs
		if ((c[0]!=ENC) || (c[0]==DELIM)) return null;

		// Second: Evaluate count of values
		for(i=0;i<c.length;i++) {
			if (c[i]==DELIM)  {
				elems++;
				continue;
			};
			// a ends as the offset of the closing quote from the opening one.
			for(a=1;a<(c.length-i);a++) {
				if (c[a+i]==ENC) break;
			};
			// Jumps past the closing quote, and the loop's i++ then skips the comma after it.
			i=i+a+1;
			elems++;
		}; 
		
		// Third: Get values
		String[] val=new String[elems];
		elems=0;
		for(i=0;i<c.length;i++) {
			if (c[i]==DELIM)  {
				val[elems]=null;
				elems++;
				continue;
			};
			for(a=1;a<(c.length-i);a++) {
				if (c[a+i]==ENC) break;
			};
			char[] tmp=new char[a+1];
			System.arraycopy(c,i,tmp,0,a+1);
			// Drops the opening and the closing quote.
			String s=new String(tmp).substring(1);
			s=s.substring(0,s.length()-1);
			if (s.equals("")) s=null;
			
			val[elems]=s;
			i=i+a+1;
			elems++;
		};
		return val;
	}

	/**
	 * An odd number of quotes means a quoted value carries on to the next physical line.
	 */
	static public boolean multiRecord(String l) {
		char[] c=l.toCharArray();
		int count=0;
		for(int i=0; i<c.length; i++) {
			if (c[i]=='"') count++;
		};
		if ((count%2)>0) return true;
		return false;
	}

	static public void convert(String fname) {
		int lc=0;
		BufferedReader in=null;
		try {
			in=new BufferedReader(new FileReader(fname));
			String line;
			String[] desc=null;
			System.out.println("### Entry from file: "+fname);
			while ((line=in.readLine())!=null) {
				lc++;
				// Reset entry
				entry=new StringBuffer();
				// process special commands
				if (line.startsWith("@")) {
					// A line such as "@uid@ou=people@person" sets dn_id "uid", dn_path "ou=people"
					// and preamble "objectClass: person\n". Each "@" line replaces the earlier
					// settings.
					preamble="";
					StringTokenizer st=new StringTokenizer(line,"@");
					dn_id=st.nextToken();
					dn_path=st.nextToken();
					while (st.hasMoreTokens()) {
						preamble+="objectClass: "+st.nextToken()+"\n";
					};
					continue;
				};
				// No processing for comments or empty lines
				if (line.equals("") || line.startsWith(CSIGN)) continue;

				// Read multiple lines to a single one if multirecord detected
				while(multiRecord(line)) {
					String next=in.readLine();
					if (next==null) break;
					// Newline plus space is LDIF line folding, so the joined value stays one
					// attribute.
					line+=LINEBREAK+next;
				};
				
				// First time we detect only the elements to be imported from the csv file
				if (desc==null) { 
					// The first quoted line is the header that names the attributes. If it is not
					// quoted, desc stays null and the next line is tried as the header.
					desc=getValues(line);
					continue;
				} else {
					// Second time we got to deal with the data in the csv file.
					// Fields without a description are printed as comments.
					String[] val=getValues(line);
					if (val==null) continue;
					for(int i=0;i<val.length;i++) {
						try {
							printEntry(desc[i],val[i]);
						} catch (ArrayIndexOutOfBoundsException e) {
							// Columns beyond the header come out as "# Field<i>: value".
							printEntry("# Field"+i,val[i]);
						};
					};
					// Finally print out created entry
					System.out.println(entry.toString());
				};
				
			};
			in.close();
		} catch (IOException e) {
			System.err.println("### Error reading file: "+fname);
		} catch (Exception e) {
			// lc counts only lines read by the outer loop. Continuation lines joined above are not
			// counted.
			System.err.println("### Program Error (line "+lc+"): ");
			e.printStackTrace(System.err);
		} finally {
			if (in!=null) {
				try {
					in.close();
				} catch (IOException e) {
				};
			};
		};
	}

}
