/*
 * Integer math helpers, chiefly a digit-by-digit square root. The number's digits are packed into
 * one long scaled by 100 per kept decimal, getMaxPowerRoot roots the first digit group, and
 * getMaxShang appends one root digit for each following pair.
 */
package garlaro.utils;

import java.util.Random;

public class Maths {
	 private static final Random rand = new Random();
	    public static final int nextInt(int range) {
	        // Masking the sign bit keeps the result between 0 and range-1; range must be positive.
	        return (rand.nextInt() & 0x7fffffff) % range;
	    }
	    public static int[] sqrt(String num,int baoliu){
			int []a={0,0};
			int index4Dot=num.indexOf(".");
			int zheng=0;
			int xiao=0;
			int leftZeroNum=0;
			if(index4Dot>=0){
				String zhengStr=num.substring(0, index4Dot);
				String xiaoStr=num.substring(index4Dot+1, num.length());
				zheng=Integer.parseInt(zhengStr);
				xiao=Integer.parseInt(xiaoStr);
				
				
				for(;index4Dot+1+leftZeroNum<num.length()&&"0".equals(num.substring(index4Dot+1+leftZeroNum, index4Dot+2+leftZeroNum));leftZeroNum++);
				
			}else{
				zheng=Integer.parseInt(num);
			}
			// Caps the kept decimals so the packed value fits a long's 19 digits, e.g. 8 for a
			// 3-digit integer part.
			if(baoliu>((19-getAmount(zheng))/2)){
				baoliu=(19-getAmount(zheng))/2;
			}
			long everyokNum = decimalMoveLeft(zheng,baoliu*2);
			
			
			   // Leading fractional zeros shorten the width, so "2.05" with baoliu 1 packs 200 +
			   // getLeft(5, 1) = 205.
			   everyokNum+=getLeft(xiao, baoliu*2-leftZeroNum);
			     int wei=getAmount(everyokNum);		   
			   // An odd digit count makes the first group one digit, and an even count makes it
			   // two.
			   int odd=(wei%2==0)?2:1;
			   int count=1;
			   int maxShang=(wei%2==0)?(wei/2):(wei/2+1);
			   int beijianshu=(int)getLeft(everyokNum, odd);
			   a[0]=getMaxPowerRoot(beijianshu);
			   int yushu=beijianshu-(a[0])*(a[0]);
			   while(count<maxShang){
				   beijianshu=(int)(yushu*100+(getLeft(everyokNum, count*2+odd)%100));
				   a[0]=getMaxShang(beijianshu,a[0]);
				   yushu=beijianshu-(((a[0]/10)*20+(a[0]%10))*(a[0]%10));
				   count++;
			   }
			   // E.g. "2.25" with baoliu 1: the packed value is 225, the first group 2 gives root
			   // 1 with rest 1, the pair 25 makes 125, and getMaxShang gives 15, so a = {1, 5},
			   // meaning 1.5.
			   a[1]=(int)(a[0] % decimalMoveLeft(1, baoliu));
			   a[0]=(int)(a[0]/decimalMoveLeft(1, baoliu));
			   
			   return a;
		}
	    public static int getMaxShang(int yushu,int shang){
	    	int num=1;
	    	// Finds the largest digit d with (20·shang + d)·d not above yushu, the long-division
	    	// trial, and returns shang with d appended.
	    	for(;yushu>=(shang*20+num)*num;num++);  
	    	return shang*10+num-1;
	    }
	    public static int getMaxPowerRoot(int num){
	    	if (num>=4){
	    		int root=2;
	    		for(;num>=root*root;root++);
	    		return root-1;
	    	}
	    	
	    	return num>0?1:0;
	    }
	    /**
	     * Pads or truncates num to wei digits, e.g. getLeft(225, 1) = 2 and getLeft(25, 3) = 250.
	     */
	    public static long getLeft(long num,int wei){
	    	int amount=getAmount(num);
	    	if(amount>wei){
	    		return decimalMoveRight(num,amount-wei);
	    	}else if(amount<wei){
	    		return decimalMoveLeft(num,wei-amount);
	    	}
	    	return num;
	    }
	    
	    
	    
	    /**
	     * Counts decimal digits; 0 and negative numbers give 0.
	     */
	    public static int getAmount(long n){
				 int amount=0;
				 if(n>0){
					 amount++;
				 }
				 while(n>=10){
					 n=(n/10);
					 amount++;
				 }
				 return amount;
			 }
		    public static long decimalMoveLeft(long numb,int left){
		    	for(;left>0;left--){
		    		numb*=10;
		    	}
		    	return numb;
		    }
		    public static long decimalMoveRight(long numr,int right){
		    	for(;right>0;right--){
		    		numr/=10;
		    	}
		    	return numr;
		    }
		      
		    public static int[] sqrt(int zheng,int xiao,int leftZeroNum,int baoliu){
				int []a={0,0};
				
				if(baoliu>((19-getAmount(zheng))/2)){
					baoliu=(19-getAmount(zheng))/2;
				}
				long everyokNum = decimalMoveLeft(zheng,baoliu*2);
				
				   everyokNum+=getLeft(xiao, baoliu*2-leftZeroNum);
				     int wei=getAmount(everyokNum);		   
				   int odd=(wei%2==0)?2:1;
				   int count=1;
				   int maxShang=(wei%2==0)?(wei/2):(wei/2+1);
				   int beijianshu=(int)getLeft(everyokNum, odd);
				   a[0]=getMaxPowerRoot(beijianshu);
				   int yushu=beijianshu-(a[0])*(a[0]);
				   while(count<maxShang){
					   beijianshu=(int)(yushu*100+(getLeft(everyokNum, count*2+odd)%100));
					   a[0]=getMaxShang(beijianshu,a[0]);
					   yushu=beijianshu-(((a[0]/10)*20+(a[0]%10))*(a[0]%10));
					   count++;
				   }
				   a[1]=(int)(a[0] % decimalMoveLeft(1, baoliu));
				   a[0]=(int)(a[0]/decimalMoveLeft(1, baoliu));
					return a;
				
			}
	    
}
