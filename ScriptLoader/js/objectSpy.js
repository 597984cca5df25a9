// Object Spy's recorder, injected into the page by SeleniumTesting.loadjsFile and polled by it.
// eventCapture is "none" until an element is used, then the text that describes the last element
// used; elements holds every text captured so far. SeleniumTesting reads the text with Gson and
// addElementRow splits it at commas and colons: keys go in double quotes and values in single
// quotes, the skipped dimension comes first, locators come path, name, id, and tagname comes before
// value.
var eventCapture = "none";
var elements = [];

// A positional XPath, with no quotes, commas or colons.
function objectSpyPath(el) {
	var path = "";
	for (; el && el.nodeType == 1; el = el.parentNode) {
		var i = 1;
		for (var s = el.previousElementSibling; s; s = s.previousElementSibling)
			if (s.tagName == el.tagName)
				i++;
		path = "/" + el.tagName.toLowerCase() + "[" + i + "]" + path;
	}
	return path;
}

function objectSpyCapture(el) {
	var r = el.getBoundingClientRect();
	eventCapture = "{\"dimension\":{\"w\":" + Math.round(r.width) + ",\"h\":" + Math.round(r.height) + "}"
		+ ",\"position\":{\"x\":" + Math.round(r.left) + ",\"y\":" + Math.round(r.top) + "}"
		+ ",\"path\":'" + objectSpyPath(el) + "',\"name\":'" + (el.getAttribute("name") || "")
		+ "',\"id\":'" + el.id + "',\"tagname\":'" + el.tagName.toLowerCase()
		+ "',\"value\":'" + (objectSpyIsField(el) ? el.value : "") + "'}";
	elements.push(eventCapture);
}

// Text fields and selects are captured when their value changes, other elements when clicked.
function objectSpyIsField(el) {
	return /^(select|textarea)$/i.test(el.tagName)
		|| (/^input$/i.test(el.tagName) && !/^(button|submit|reset|checkbox|radio|image)$/i.test(el.type));
}

document.addEventListener("change", function (e) {
	if (objectSpyIsField(e.target))
		objectSpyCapture(e.target);
}, true);

document.addEventListener("click", function (e) {
	if (!objectSpyIsField(e.target))
		objectSpyCapture(e.target);
}, true);
