// The library calls that the program itself does not make, on example/data.xls (sheet TestCase1:
// two URLs) and example/keywords.xls (keyword sheet TestCase1, with TestCase1_data). See README.md.
import com.capgemini.executor.KeywordExecutioner;
import com.capgemini.scripts.*;
import com.capgemini.utilities.*;
import org.openqa.selenium.chrome.ChromeDriver;

System.setProperty("File", "example/data.xls");
Global.ExecutionBrowser = "chrome";
// each data row's URL opened and reported
new CafeDemo().executeTestcase();
// the keyword sheet run once per data row, from Global.url1
Global.url1 = "data:text/html,<title>First</title><input id='q'>";
new CafeDemoBase().executeTestcase("example/keywords.xls;TestCase1");
// each data row's URL opened on the Grid
new CafeDemo().executeTestcase(null, "localhost", "chrome");
// the keyword engine by itself
ChromeDriver driver = new ChromeDriver();
driver.get(Global.url1);
Reporter reporter = new Reporter("Example");
reporter.start(reporter.calendar);
reporter.ReportGenerator();
KeywordExecutioner.main(driver, reporter, "example/keywords.xls;TestCase1");
reporter.stop();
reporter.CreateSummary();
driver.quit();
new TestUI().SimpleExample();
System.out.println(Global.result_url);
/exit
